package app.main.sdk.data.model.ad;

public class AdInfo {
}
