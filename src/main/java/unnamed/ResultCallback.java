/*
 * Routes the outcome of a request back to one of two screens chosen by kind. The target is cast to
 * that screen, so kind and target must agree.
 */
package unnamed;

import android.view.View;

import com.meltezo.cqcm.app.CaidatActivity;
import com.meltezo.cqcm.app.CaidatChildListener;
import com.meltezo.cqcm.app.DownloadActivity;
import com.meltezo.cqcm.app.R;

/**
 * The answer to a screen's request: kind 3 CaidatActivity's connection check, kind 7
 * DownloadActivity's download.
 */
public final class ResultCallback implements RequestListener {
    public final int kind;
    public Object target;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** A downloaded body is saved by the download screen; the connection check needs no body. */
    @Override
    public void onResponse(String tag, String body) {
        if (this.kind == 7) {
            ((DownloadActivity) this.target).saveAndLaunch(body);
        }
    }

    @Override
    public void onRequestError() {
        handleRequestError();
    }

    public void handleRequestError() {
        // Kind 3 retries by resubmitting a request and showing the waiting view. Every other kind,
        // not just 7, is handled as a download failure.
        switch (this.kind) {
            case 3:
                CaidatActivity caidatActivity = (CaidatActivity) this.target;
                MessageBus messageBus = caidatActivity.messageBus;
                CaidatChildListener childListener = caidatActivity.appListener;
                // Without a child listener, no retry is queued and Preconditions.fail is called
                // instead.
                if (childListener != null) {
                    // Each retry gets a new task and ResponseHandler, built from the bus's own
                    // target, executor and handler.
                    messageBus.submit(new RequestTask(messageBus.target, childListener, new ResponseHandler(messageBus.executor, messageBus.handler)));
                    caidatActivity.linear18.setVisibility(View.VISIBLE);
                    caidatActivity.linear19.setVisibility(View.GONE);
                    caidatActivity.textview12.setText(caidatActivity.getString(R.string.Waitingforconnection));
                    return;
                }
                messageBus.getClass();
                Preconditions.fail("listener must not be null");
                return;
            default:
                // The user is told processing failed and the download screen closes rather than
                // staying open after a failed download.
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                ToastUtils.showMessage(downloadActivity.getApplicationContext(), downloadActivity.getString(R.string.an_error_occurred_during_processing));
                downloadActivity.finish();
                return;
        }
    }
}
