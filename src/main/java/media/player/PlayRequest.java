package media.player;

import org.apache.thrift.protocol.TField;

import java.io.Serializable;

public final class PlayRequest implements Serializable {

  /**
   * Field ids run 1–5 in declaration order.
   */
  public static final TField sourceField = new TField("source", (byte) 11, (short)1);
  public static final TField metadataJsonField = new TField("metadataJson", (byte) 11, (short)2);
  public static final TField autoPlayField = new TField("autoPlay", (byte) 2, (short)3);
  public static final TField playInBgField = new TField("playInBg", (byte) 2, (short)4);
  public static final TField infoField = new TField("info", (byte) 11, (short)5);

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

  /**
   * autoPlay and playInBg have no presence flags, so false cannot be told from unset. The string
   * fields are absent when null.
   */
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
