// Stand-in for the YouTube Android Player API (a jar from Google that no registry here serves): the
// activity base class its player view lives in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
