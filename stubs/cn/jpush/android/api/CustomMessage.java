// Stand-in for the JPush SDK (cn.jpush): no push server here; init, alias, resume and stop keep their state, nothing is pushed.
package cn.jpush.android.api;

/** A custom (non-notification) message; none ever arrives here. */
public class CustomMessage {
}
