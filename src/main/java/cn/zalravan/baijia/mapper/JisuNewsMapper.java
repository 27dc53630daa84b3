package cn.zalravan.baijia.mapper;

import cn.zalravan.baijia.entity.JisuNews;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 百度百家新闻配置表 Mapper 接口
 * </p>
 *
 */
public interface JisuNewsMapper extends BaseMapper<JisuNews> {

}
