package app.common.storage.size.units;

public class SizeUnit {
}
