package app.dispatch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base activity: every screen is an AppCompatActivity, so the support action bar and
 * the activity-result API are there for all of them.
 */
public class BaseActivity extends AppCompatActivity {
}
