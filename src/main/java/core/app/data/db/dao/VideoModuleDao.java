package core.app.data.db.dao;

import app.main.config.ads.entity.VideoModule;

import java.util.List;

/**
 * The video_module table: its rows are inserted together, replacing rows with the same unique id.
 */
public interface VideoModuleDao {
    void insertAll(List<VideoModule> modules);
}
