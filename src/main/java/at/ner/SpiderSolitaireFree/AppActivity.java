package at.ner.SpiderSolitaireFree;

import android.app.Activity;

/**
 * The game's activity, which a tap on the receiver's notification brings to the front.
 */
public class AppActivity extends Activity
{
}
