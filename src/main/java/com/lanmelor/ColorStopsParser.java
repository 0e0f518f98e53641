package com.lanmelor;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public class ColorStopsParser implements ValueParser2 {
    public int colorPoints;

    public ColorStopsParser(int i) {
        this.colorPoints = i;
    }

    @Override // com.lanmelor.ValueParser2
    public Object parse(JsonReader jsonReader, float f) throws IOException {
        int i = 0;
        ArrayList arrayList = new ArrayList();
        boolean z = jsonReader.peek() == JsonToken.BEGIN_ARRAY;
        if (z) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            arrayList.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (z) {
            jsonReader.endArray();
        }
        if (this.colorPoints == -1) {
            this.colorPoints = arrayList.size() / 4;
        }
        int i2 = this.colorPoints;
        float[] fArr2 = new float[i2];
        int[] iArr2 = new int[i2];
        int red = 0;
        int green = 0;
        // Each color stop is stored as four values: position, red, green, blue
        while (i < this.colorPoints * 4) {
            int i4 = i / 4;
            double floatValue = (double) ((Float) arrayList.get(i)).floatValue();
            switch (i % 4) {
                case 0:
                    fArr2[i4] = (float) floatValue;
                    break;
                case 1:
                    red = (int) (255.0d * floatValue);
                    break;
                case 2:
                    green = (int) (255.0d * floatValue);
                    break;
                case 3:
                    iArr2[i4] = Color.argb(255, red, green, (int) (floatValue * 255.0d));
                    break;
            }
            i++;
        }
        Gradient gradient = new Gradient(fArr2, iArr2);
        int i6 = this.colorPoints * 4;
        // Remaining values are opacity stops as (position, opacity) pairs
        if (arrayList.size() > i6) {
            int size = (arrayList.size() - i6) / 2;
            double[] dArr = new double[size];
            double[] dArr2 = new double[size];
            int i7 = 0;
            for (int i8 = i6; i8 < arrayList.size(); i8++) {
                if (i8 % 2 == 0) {
                    dArr[i7] = (double) ((Float) arrayList.get(i8)).floatValue();
                } else {
                    dArr2[i7] = (double) ((Float) arrayList.get(i8)).floatValue();
                    i7++;
                }
            }
            for (int i9 = 0; i9 < gradient.colors.length; i9++) {
                int i10 = gradient.colors[i9];
                double d3 = (double) gradient.positions[i9];
                double d4 = 0.0d;
                int i11 = 1;
                while (true) {
                    if (i11 >= size) {
                        d4 = dArr2[dArr2.length - 1] * 255.0d;
                        break;
                    }
                    double d5 = dArr[i11 - 1];
                    double d6 = dArr[i11];
                    if (d6 >= d3) {
                        d4 = (dArr2[i11 - 1] + ((dArr2[i11] - dArr2[i11 - 1]) * Math.max(0.0d, Math.min(1.0d, (d3 - d5) / (d6 - d5))))) * 255.0d;
                        break;
                    }
                    i11++;
                }
                gradient.colors[i9] = Color.argb((int) d4, Color.red(i10), Color.green(i10), Color.blue(i10));
            }
        }
        return gradient;
    }
}
