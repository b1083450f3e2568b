/*
 * Stand-in: androidx.work is served only as an AAR, which Maven puts on no class path.
 * Just enough for androidx.tracing's outline class to compile; nothing runs it.
 */
package androidx.work.impl.foreground;

import android.app.Service;

public abstract class SystemForegroundService extends Service
{
}
