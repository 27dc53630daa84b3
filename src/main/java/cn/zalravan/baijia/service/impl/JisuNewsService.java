package cn.zalravan.baijia.service.impl;

import cn.zalravan.baijia.entity.JisuNews;
import cn.zalravan.baijia.mapper.JisuNewsMapper;
import cn.zalravan.baijia.service.IJisuNewsService;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 百度百家新闻配置表 服务实现类
 * </p>
 *
 */
@Service
public class JisuNewsService extends ServiceImpl<JisuNewsMapper, JisuNews> implements IJisuNewsService {

}
