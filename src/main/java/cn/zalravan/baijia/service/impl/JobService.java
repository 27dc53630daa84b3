package cn.zalravan.baijia.service.impl;

import cn.zalravan.baijia.entity.Job;
import cn.zalravan.baijia.mapper.JobMapper;
import cn.zalravan.baijia.service.IJobService;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 计划任务表 服务实现类
 * </p>
 *
 */
@Service
public class JobService extends ServiceImpl<JobMapper, Job> implements IJobService {

}
