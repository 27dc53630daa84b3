/*
 * Plain record for one news item. Lombok's @Data generates getters, setters, equals, hashCode and
 * toString for every field.
 */
package cn.zalravan.baijia.entity;

import lombok.Data;

/**
 * <p>
 * 百度百家新闻配置表
 * </p>
 *
 */
@Data
public class JisuNews {

    private Long id;
    private String channel;
    private String title;
    private String time;
    private String src;
    private String category;
    private String pic;
    private String content;
    private String url;
    private String weburl;

}
