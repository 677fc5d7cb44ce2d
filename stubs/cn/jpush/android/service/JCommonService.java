// Stand-in for the JPush SDK (cn.jpush): no push server here; init, alias, resume and stop keep their state, nothing is pushed.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
