/*
 * Query parameters for one news-page request; the static channels list sets the order in which the
 * scheduled job rotates through channels.
 */
package cn.zalravan.baijia.vo;

import cn.hutool.core.collection.CollUtil;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ReqJisuNewsVO {

    public static List<String> channels = CollUtil.toList(
            "头条", "财经", "体育",
            "娱乐", "军事", "教育",
            "科技", "NBA", "股票",
            "星座", "女性", "健康",
            "育儿"
    );
    private String channel;
    private Integer num;
    private Integer start;
    private String appkey;

}
