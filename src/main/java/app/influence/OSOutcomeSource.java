/*
 * Mutable holder of a direct and an indirect OutcomeBody, with a toString that shows both.
 */
package app.influence;

public final class OSOutcomeSource {
    public OutcomeBody directBody;

    public OutcomeBody indirectBody;

    public OSOutcomeSource(OutcomeBody directBody, OutcomeBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        // Either body may be null; string concatenation then prints it as null.
        return "OSOutcomeSource{" +
                "directBody=" + directBody +
                ", indirectBody=" + indirectBody +
                '}';
    }
}
