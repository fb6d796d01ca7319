package app.request;

public final class MillisValue {

  public final long millis;

  public MillisValue(final long millis) {
    this.millis = millis;
  }

  public final long getMillis() {
    return millis;
  }
}
