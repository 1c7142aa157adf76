package app.drive;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class ActionCallable implements Callable {

    public final int type;
    public final Object target;
    public final Object argument;
    public final Object extra;

    @Override
    public final Object call() throws IOException {
        xe.f_2 task;
        // Type 0 builds a request from the session; every other type submits the callable on the
        // executor held by target.
        switch (this.type) {
            case 0:
                DriveSession session = (DriveSession) this.target;
                String localFilePath = (String) this.argument;
                fe.a_2 driveFile = (fe.a_2) this.extra;
                Objects.requireNonNull(session);
                fe.a_2 metadata = new fe.a_2();
                metadata.e = localFilePath;
                ee.a_2 service = session.service;
                ee.a_2.b_2 inner_function = service.new b_2();
                // A null extra throws NullPointerException here, before any request is built.
                Objects.requireNonNull(driveFile);
                vd.c_2 urlRequest = inner_function.new g_2(metadata);
                urlRequest.h();
                // The request object itself is returned, not the value of h().
                return urlRequest;
            default:
                task = (xe.f_2) this.target;
                Callable callable = (Callable) this.argument;
                xe.g_2.b_2 function = (xe.g_2.b_2) this.extra;
                return task.a.submit(new androidx.appcompat.app.s(callable, function, 9));
        }
    }

    /**
     * The type comes last here, although call() switches on it first.
     */
    public ActionCallable(Object target, Object argument, Object extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
}
