package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common supertype of the two player screens, which their shared listeners take.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
