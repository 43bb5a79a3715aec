/*
 * Reports the outcome of an asynchronous SDK start to an AdLoader. Each callback reads the current
 * time and passes a status flag, 1 for success and 0 for failure, together with the start time
 * captured at construction.
 */
package ads.widget;

import com.qq.e.comm.managers.GDTAdSdk;

import adload.AdLoader;

public final class AdStartCallback implements GDTAdSdk.OnStartListener {
    public final AdLoader statsReporter;
    public final long startTime;

    public AdStartCallback(AdLoader result, long time) {
        this.statsReporter = result;
        this.startTime = time;
    }

    @Override
    public final void onStartFailed(Exception error) {
        long currentTime = System.currentTimeMillis();
        // The exception is dropped, so only status 0 and the two timestamps reach the reporter.
        statsReporter.recordStartResult(0, startTime, currentTime);
    }

    @Override
    public final void onStartSuccess() {
        long currentTime = System.currentTimeMillis();
        statsReporter.recordStartResult(1, startTime, currentTime);
    }
}
