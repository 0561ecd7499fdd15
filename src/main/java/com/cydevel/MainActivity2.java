package com.cydevel;

import android.app.Activity;

/**
 * Purchase screen; the purchase flow comes later.
 */
public class MainActivity2 extends Activity {
}
