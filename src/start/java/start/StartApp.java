package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.RobolectricTestRunner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): with the backend stand-in running, starts the app as the launcher
 * intent would, follows each activity that the app starts, and for each screen prints its visible
 * texts and writes target/screens/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // -Dstart.choice=tv|mobile: a returning user's stored TV-or-mobile choice, which the app replays.
        String choice = System.getProperty("start.choice");
        // Without the property, the stored choice is left as it is.
        if (choice != null) {
            // Any value other than "mobile" stores false. commit() writes before the first
            // activity reads it.
            context.getSharedPreferences("tv_or_mobile", 0).edit().putBoolean("isMobile", choice.equals("mobile")).commit();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolves the launcher activity so the run starts where the launcher would. No launcher
        // activity means a null here.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // An explicit class name lets the loop below load the activity class from the intent.
        intent.setClassName(context, launcher.activityInfo.name);
        // The cap of 20 screens ends runs where activities keep starting each other.
        for (int screen = 1; intent != null && screen <= 20; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Waits start.wait ms, 4000 by default. A null result ends the loop after this screen.
            Intent next = Screens.awaitStarted(Long.getLong("start.wait", 4000));
            // The screen's own loading goes on behind the next one (the age gate opens at once).
            Screens.settle(1500);
            // Zero-padded numbers keep the files in run order when sorted by name.
            File png = new File(String.format("target/screens/%02d-%s.png", screen, type.getSimpleName()));
            Screens.png(activity, png);
            System.out.println("== " + type.getName() + " -> " + png);
            for (String text : Screens.texts(activity)) {
                System.out.println("   " + text);
            }
            intent = next;
        }
    }
}
