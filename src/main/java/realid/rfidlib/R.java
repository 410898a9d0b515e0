package realid.rfidlib;

public final class R {

  /**
   * No instances.
   */
  private R() {}

  public static final class string {
    public static final int app_name = 0x7f100084;

    private string() {}
  }
}
