/*
 * Result block of a news response: the channel, a count and its items.
 */
package cn.zalravan.baijia.vo;

import cn.zalravan.baijia.entity.JisuNews;

import java.util.List;

import lombok.Data;

@Data
public class RetJisuNewsVO {

    private String channel;
    private Integer num;
    private List<JisuNews> list;

}
