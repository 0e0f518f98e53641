package netlib.http.client.config;

public class HttpClientConfig {
}
