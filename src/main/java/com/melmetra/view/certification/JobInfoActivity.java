/*
 * Adds nothing to Activity and sets no content view of its own.
 */
package com.melmetra.view.certification;

import android.app.Activity;

public class JobInfoActivity extends Activity {
}
