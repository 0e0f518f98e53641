package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/** The built-in ad templates: none ship with the app, so the list is empty. */
public class BaseTemplateProvider implements TemplateProvider {
    @Override
    public List<TemplateSpec> getTemplates() {
        return new ArrayList<>();
    }
}
