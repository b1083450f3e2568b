/*
 * Stand-in: androidx.work is served only as an AAR, which Maven puts on no class path.
 * Just enough for androidx.tracing's outline class to compile; nothing runs it.
 */
package androidx.work.impl.background.systemjob;

import android.app.job.JobService;

public abstract class SystemJobService extends JobService
{
}
