package cn.zalravan.baijia.service;

import cn.zalravan.baijia.entity.Job;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * <p>
 * 计划任务表 服务类
 * </p>
 *
 */
public interface IJobService extends IService<Job> {

}
