package netlib.http.client.config.settings;

public class CallSettings {
}
