// Stand-in for the Qumeng ad SDK (com.qumeng.advlib): not served; only the members this app calls. Every ad request answers "no fill".
package com.qumeng.advlib.core;

import android.content.Context;

public class QMConfig {
    private final Context context;
    private final QMCustomControl customControl;

    private QMConfig(Context context, QMCustomControl customControl) {
        this.context = context;
        this.customControl = customControl;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private QMCustomControl customControl;

        public Builder customControl(QMCustomControl control) {
            this.customControl = control;
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig(context.getApplicationContext(), customControl);
        }
    }
}
