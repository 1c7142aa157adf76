/*
 * Serializable request describing what to play: a source string, a metadata JSON string, autoPlay
 * and playInBg flags, and an info string. The full constructor assigns all five fields directly.
 * The no-argument constructor leaves the strings null and both flags false.
 */
package media.player;

import java.io.Serializable;

public final class PlayRequest implements Serializable {

  /**
   * Descriptor ids run from 1 to 5 in the same order as the fields are declared.
   */
  public static final un.d_2 sourceField = new un.d_2("source", (byte) 11, (short)1);
  public static final un.d_2 metadataJsonField = new un.d_2("metadataJson", (byte) 11, (short)2);
  public static final un.d_2 autoPlayField = new un.d_2("autoPlay", (byte) 2, (short)3);
  public static final un.d_2 playInBgField = new un.d_2("playInBg", (byte) 2, (short)4);
  public static final un.d_2 infoField = new un.d_2("info", (byte) 11, (short)5);

  public String source;

  /*
   * json string, 描述素材元数据的Json字符串
   * */
  public String metadataJson;

  /*
   * 是否自动播放
   * */
  public boolean autoPlay;

  /*
   * *是否后台播放
   * */
  public boolean playInBg;

  /*
   * *附加信息
   * */
  public String info;

  public PlayRequest() {
  }

  public PlayRequest(
      String source,
      String metadataJson,
      boolean autoPlay,
      boolean playInBg,
      String info      ) {
    this.source = source;
    this.metadataJson = metadataJson;
    this.autoPlay = autoPlay;
    this.playInBg = playInBg;
    this.info = info;
  }

}
