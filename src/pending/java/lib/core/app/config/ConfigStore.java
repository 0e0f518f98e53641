package lib.core.app.config;

public class ConfigStore {
}
