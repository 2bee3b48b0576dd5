/*
 * Adds nothing to Activity; the tests expect the personal info card to open it.
 */
package com.melmetra.view.certification;

import android.app.Activity;

public class PersonalInfoActivity extends Activity {
}
