package com.lanmelor;

import java.util.List;

/** Supplies the ad templates (ConfigManager loads them into the registry). */
public interface TemplateProvider {
    List<TemplateSpec> getTemplates();
}
