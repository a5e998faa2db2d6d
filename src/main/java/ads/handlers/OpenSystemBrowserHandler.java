/*
 * Builds VIEW intents for a URI and works out which installed activity handles them by default.
 * createViewIntent makes the generic intent, and createBrowserIntent copies an intent and aims it
 * at one chosen ResolveInfo's activity. findDefaultBrowser queries every activity matching the
 * intent and adds them to the caller's list. It returns the system's resolved choice only when
 * that choice appears among the matches.
 */
package ads.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import app.ads.AppEnvironment;
import app.ads.CrashHandler;

import com.google.android.gms.internal.ads.q8_2;

import java.util.ArrayList;
import java.util.List;

import app.task.AdsRuntime;

public final class OpenSystemBrowserHandler
{
    public final q8_2 adapter;
    public final Context context;
    public final View view;

    public OpenSystemBrowserHandler(Context paramContext, q8_2 paramq8_2, View paramView)
    {
        this.context = paramContext;
        this.adapter = paramq8_2;
        this.view = paramView;
    }

    /**
     * The copy leaves the caller's intent unchanged and pins the new one to the given activity's
     * package and class name, so only that activity receives it.
     */
    public static Intent createBrowserIntent(Intent paramIntent, ResolveInfo paramResolveInfo)
    {
        Intent localIntent = new Intent(paramIntent);
        ActivityInfo localActivityInfo = paramResolveInfo.activityInfo;
        localIntent.setClassName(localActivityInfo.packageName, localActivityInfo.name);
        return localIntent;
    }

    public static Intent createViewIntent(Uri paramUri)
    {
        // A null URI yields null, so callers must check the result before using it.
        if (paramUri == null)
            return null;
        Intent localIntent = new Intent("android.intent.action.VIEW");
        localIntent.addFlags(268435456);
        localIntent.setData(paramUri);
        localIntent.setAction("android.intent.action.VIEW");
        return localIntent;
    }

    /**
     * Returns the resolved activity only when its activity name matches one in the query result;
     * for example, a resolution whose name matches no entry yields null while the list still
     * receives every match. Any Throwable is reported through CrashHandler, and the method returns
     * result as it stood at that point.
     */
    public final ResolveInfo findDefaultBrowser(Intent paramIntent, ArrayList<ResolveInfo> paramArrayList)
    {
        ResolveInfo result = null;
        try
        {
            PackageManager packageManager = this.context.getPackageManager();
            // A null PackageManager returns null before the caller's list is touched.
            if (packageManager == null) {
                return null;
            }
            List<ResolveInfo> localList = packageManager.queryIntentActivities(paramIntent, 65536);
            ResolveInfo resolvedInfo = packageManager.resolveActivity(paramIntent, 65536);
            if ((localList != null) && (resolvedInfo != null))
            {
              for (int i = 0; i < localList.size(); i++)
              {
                ResolveInfo localResolveInfo = localList.get(i);
                // Only activity class names are compared, not package names, and the first match
                // ends the loop.
                if (resolvedInfo.activityInfo.name.equals(localResolveInfo.activityInfo.name))
                {
                  result = resolvedInfo;
                  break;
                }
              }
            }
            // The list receives all matches even when no default was found.
            paramArrayList.addAll(localList);
        }
        catch (Throwable localThrowable)
        {
            AppEnvironment environment = AdsRuntime.getEnvironment();
            CrashHandler.getInstance(environment.context, environment.versionInfo).report(localThrowable, "OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent");
        }
        return result;
    }
}
