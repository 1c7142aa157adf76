package app.drive;

public final class LoadingStateConsumer implements hk.c_2, hk.a_2 {

    public final DriveViewModel model;

    @Override
    public final void accept(Object obj) {
        DriveViewModel model = this.model;
        fk.b_2 disposable = (fk.b_2) obj;
        // Any accepted object turns loading on; run() turns it off again.
        model.loading.j(true);
    }

    @Override
    public final void run() {
        this.model.loading.j(false);
    }

    public LoadingStateConsumer(DriveViewModel model) {
        this.model = model;
    }
}
