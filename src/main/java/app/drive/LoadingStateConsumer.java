/*
 * Turns the model's loading flag on when an Rx chain subscribes, through accept, which is given
 * the Disposable but does not use it. It turns the flag off when run as an Action.
 */
package app.drive;

public final class LoadingStateConsumer implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Action {

    public final DriveViewModel model;

    @Override
    public final void accept(Object obj) {
        DriveViewModel model = this.model;
        io.reactivex.rxjava3.disposables.Disposable disposable = (io.reactivex.rxjava3.disposables.Disposable) obj;
        model.loading.setValue(true);
    }

    @Override
    public final void run() {
        this.model.loading.setValue(false);
    }

    public LoadingStateConsumer(DriveViewModel model) {
        this.model = model;
    }
}
