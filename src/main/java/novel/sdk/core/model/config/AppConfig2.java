package novel.sdk.core.model.config;

import com.lanmelor.Request;

/** Thrown when a message is built while a required field is still missing. */
public class AppConfig2 extends RuntimeException {
    public final Request request;

    public AppConfig2(Request request) {
        super("Message was missing required fields.");
        this.request = request;
    }
}
