/*
 * Description of a named group of child factories with a hidden flag. createValue turns it into a
 * ContentGroup2 bound to the given drawable, layer and composition, passing this group itself.
 */
package com.lanmelor;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup3 implements LayerValueFactory {
	public final String name;
	public final List<LayerValueFactory> items;
	public final boolean hidden;

	public ShapeGroup3(String name, List<LayerValueFactory> items, boolean hidden) {
		this.name = name;
		this.items = items;
		this.hidden = hidden;
	}

	public boolean isHidden() {
		return hidden;
	}

	public String getName() {
		return name;
	}

	@Override
	public Content2 createValue(LottieDrawable drawable, LottieComposition composition,
			BaseLayer layer) {
		return new ContentGroup2(drawable, layer, this, composition);
	}

	@Override public String toString() {
		// toString calls items.toArray, so it throws if items is null.
		return "ShapeGroup{" +
			"name='" + name + '\'' +
			" Shapes: " + Arrays.toString(items.toArray()) +
			'}';
	}

	public List<LayerValueFactory> getItems() {
		return items;
	}
}
