/*
 * Overrides both callback methods with empty bodies and does not keep the view model passed to its
 * constructor.
 */
package app.video.viewmodel;

public class RelatedBoundaryCallback extends d.w.h_2.c_2 {

  public RelatedBoundaryCallback(RelatedVideoViewModel wordPressViewModel) {
  }

  @Override
  public void a(Object itemAtEnd) {
  }

  @Override
  public void b() {
  }
}
