package cn.zalravan.baijia.mapper;

import cn.zalravan.baijia.entity.Job;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 计划任务表 Mapper 接口
 * </p>
 *
 */
public interface JobMapper extends BaseMapper<Job> {

}
