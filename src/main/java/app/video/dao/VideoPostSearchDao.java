package app.video.dao;

/**
 * Declares no methods. The queries exist only on VideoPostSearchDaoImpl.
 */
public interface VideoPostSearchDao {

}
