package novel.sdk.core.config;

public class ConfigReader {
}
