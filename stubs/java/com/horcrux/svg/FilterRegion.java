// Stand-in for react-native-svg (an npm source package, no Maven artifact): a filter's region as JS set it.
package com.horcrux.svg;

import com.facebook.react.bridge.Dynamic;

public class FilterRegion {
    public Dynamic x;
    public Dynamic y;
    public Dynamic width;
    public Dynamic height;

    public void setX(Dynamic x) {
        this.x = x;
    }

    public void setY(Dynamic y) {
        this.y = y;
    }

    public void setWidth(Dynamic width) {
        this.width = width;
    }

    public void setHeight(Dynamic height) {
        this.height = height;
    }
}
