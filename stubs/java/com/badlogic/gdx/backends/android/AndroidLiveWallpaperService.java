/*
 * Stand-in: libGDX's Android backend is served only as an AAR, which Maven puts on no class path.
 * Just enough for androidx.tracing's outline class to compile; nothing runs it.
 */
package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;

public abstract class AndroidLiveWallpaperService extends WallpaperService
{
	public class AndroidWallpaperEngine extends Engine
	{
	}
}
