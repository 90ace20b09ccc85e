/*
 * Routes integer platform commands to a single DownJoyManager, created on the first call and kept
 * in a static field for every later call.
 */
package com.lanmera.platform;

import com.lanmera.common.platform.PlatformBean;
import com.dorvaza.xgame.Globals;

public class Platform {
    static private DownJoyManager manager = null;

    public static void handlePlatform(int cmd, PlatformBean data){
        if(manager == null){
            manager = new DownJoyManager();
        }
        switch (cmd) {
            case 256:
                manager.initSdk(Globals.getContext());
                break;
            case 257:
                manager.login();
                break;
            case 258:
            	// data is read only for this command, for its pay amount and callback string;
            	// other commands ignore it.
            	manager.charge("元宝", data.getPayAmount(), data.getCallback());
                break;
            case 259:
                manager.logout();
                break;
            case 261:
                manager.destroy();
                break;
            case 275:
            	manager.showCenter(Globals.getContext());
            	break;
            case 281:
            	manager.loginVerify();
            	break;
            // Unlisted command numbers are ignored, though the manager has still been created
            // above.
            default:
                break;
        }

    }
}
