/*
 * Row for one task run: its type, tag, start offset and item count.
 */
package cn.zalravan.baijia.entity;

import lombok.Data;

/**
 * <p>
 * 计划任务表
 * </p>
 *
 */
@Data
public class Job {

    private Long id;
    private String type;
    private String tag;
    private Integer start;
    private Integer num;

}
