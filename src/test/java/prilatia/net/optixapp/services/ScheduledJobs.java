package prilatia.net.optixapp.services;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Runs a job the app scheduled, as JobScheduler would (Robolectric only records the schedule). */
public final class ScheduledJobs {

    private ScheduledJobs() { }

    /** The pending job of that id, or null. */
    public static JobInfo pending(int jobId) {
        return RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getPendingJob(jobId);
    }

    /** Starts the pending job of that id on a new instance of its service; fails when none is pending. */
    public static <T extends JobService> T run(Class<T> service, int jobId) {
        JobInfo job = pending(jobId);
        if (job == null) throw new AssertionError("no job " + jobId + " scheduled");
        // JobParameters is built by reflection. The parameter types must match a constructor of
        // the Android version the tests run on, or the call fails. Only the job's id and extras
        // carry data; the rest are empty, null or false.
        JobParameters parameters = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, Bundle.EMPTY), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
        // A fresh instance every time, built through Robolectric so that onCreate has run.
        T instance = Robolectric.buildService(service).create().get();
        // The result of onStartJob is ignored and jobFinished is not awaited; callers wait for the
        // effects themselves.
        instance.onStartJob(parameters);
        return instance;
    }
}
