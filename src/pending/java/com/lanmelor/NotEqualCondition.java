package com.lanmelor;

import com.bytedance.adsdk.d.d.p.ox;

import java.util.Map;

import org.json.JSONObject;

public class NotEqualCondition extends BaseCondition{
    public NotEqualCondition(){
        super(ox.NOT_EQ);
    }

    @Override
    public Object dq(Map<String, JSONObject> globalMap) {
        Object leftObj = left.dq(globalMap);
        Object rightObj = right.dq(globalMap);

        // Two nulls are equal, giving false. Exactly one null is unequal, giving true.
        if (leftObj == null && rightObj == null) {
            return false;
        } else {
            if (leftObj == null && rightObj != null) {
                return true;
            } else if (leftObj != null && rightObj == null) {
                return true;
            }
        }

        // Two Numbers are compared through NumberUtils.isEqual rather than equals.
        if ((leftObj instanceof Number) && (rightObj instanceof Number)) {
            return !NumberUtils.isEqual((Number) leftObj, (Number) rightObj);
        } else {
            return !leftObj.equals(rightObj);
        }
    }
}
