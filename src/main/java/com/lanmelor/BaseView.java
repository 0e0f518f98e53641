package com.lanmelor;

/**
 * A screen that presenters report to; BaseCoreFragment, BaseCoreActivity and BaseWindow are views,
 * and PluginInjector attaches the presenters they mark with @FieldMarker.
 */
public interface BaseView {
}
