/**
 * Holds every user-facing text of the program as constant arrays, with one entry per supported
 * language and the same language at the same position in every array. Fields of an interface are
 * implicitly public, static and final, so any class that implements or names this interface reads
 * an entry as, for example, exit[languageIndex], and one shared index picks the language for every
 * screen at once. The order set by languageNames is the contract: position 0 is English, 1 French,
 * 2 German, 3 Italian, 4 Portuguese and 5 Spanish. The final modifier fixes only the array
 * references, not their elements, so a write to any element would be seen by every reader.
 */
public interface LocalizedStrings {
	
	/**
	 * Fixes the language order that every other array follows, and each name is written in its own
	 * language. An index from 0 to 5 chosen here is valid for every one-dimensional array below,
	 * because each of them holds six entries. Adding a language means appending its text at the
	 * same position in all of them; otherwise a lookup at the new index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] languageNames = new String[] {
			"English",
			"Fran\u00E7ais",
			"Deutsch",
			"Italiano",
			"Portugu\u00EAs",
			"Espa\u00F1ol" };
	
	/**
	 * Label for the mode in which detection follows the Fire key, as modesDescription explains;
	 * the two playback arrays below name the timed alternatives.
	 */
	String[] interactiveMode = new String[] {
			"Interactive Mode",
			"Mode interactif",
			"Interaktiver Modus",
			"Modalit\u00E0 interattiva",
			"Modo Interativo",
			"Modo Interactivo" };
	
	/**
	 * Timed alternative with a 30-second interval. The French entry keeps a space before the
	 * colon, so the same label has a different length in each language.
	 */
	String[] playback30Seconds = new String[] {
			"Playback: 30 seconds",
			"Playback : 30 secondes",
			"Playback: 30 Sekunden",
			"Riproduzione: 30 secondi",
			"Reprodu\u00E7\u00E3o: 30 segundos",
			"Reproducci\u00F3n: 30 segundos" };
	
	String[] playback1Minute = new String[] {
			"Playback: 1 minute",
			"Playback : 1 minute",
			"Playback: 1 Minute",
			"Riproduzione: 1 minuto",
			"Reprodu\u00E7\u00E3o: 1 minuto",
			"Reproducci\u00F3n: 1 minuto" };
	
	/**
	 * Holds the same six texts as languageSetting but is a separate array, so a change to one
	 * leaves the other as it was.
	 */
	String[] languageName = new String[] {
			"Language",
			"Langue",
			"Sprache",
			"Lingua",
			"Idioma",
			"Lenguaje" };
	
	String[] activate = new String[] {
			"Activate",
			"Activer",
			"Aktivieren",
			"Attivare",
			"Ativar",
			"Activar" };
			
	String[] settings = new String[] {
			"Settings",
			"R\u00E9glages",
			"Einstellungen",
			"Impostazioni",
			"Configura\u00E7\u00F5es",
			"Configuraci\u00F3n" };
	String[] instructions = new String[] {
			"Instructions",
			"Instructions",
			"Anleitung",
			"Istruzioni",
			"Instru\u00E7\u00F5es",
			"Instrucciones" };
	/**
	 * The French entry is the same word as the disclaimer heading below, not a literal match for
	 * the English label.
	 */
	String[] about = new String[] {
			"About",
			"Avertissement",
			"\u00DCber uns",
			"Info",
			"Sobre",
			"Acerca de" };
	String[] exit = new String[] {
			"Exit",
			"Fin",
			"Beenden",
			"Esci",
			"Sair",
			"Salida" };
	String[] moreGames = new String[] {
			"More Games",
			"Plus de Jeux",
			"Weitere Spiele",
			"Altri Giochi",
			"Mais Jogos",
			"M\u00E1s Juegos" };
	
	String[] languageSetting = new String[] {
			"Language",
			"Langue",
			"Sprache",
			"Lingua",
			"Idioma",
			"Lenguaje" };
	
	String[] mode = new String[] {
			"Mode",
			"Mode",
			"Modus",
			"Modalit\u00E0",
			"Modo",
			"Modo" };
	
	/**
	 * Groups the two settings labels so they can be walked in a loop: settingsOptions[i][lang]
	 * gives row i in language lang, so settingsOptions[1][2] is "Modus". It stores references to
	 * languageSetting and mode, not copies, so a change to either array shows here too. It must
	 * stay below both fields, because a simple-name forward reference in an interface field
	 * initializer is a compile-time error.
	 */
	String[][] settingsOptions = new String[][] {
			languageSetting,
			mode};
	
	String[] back = new String[] {
			"Back",
			"Retour",
			"Zur\u00FCck",
			"Indietro",
			"Voltar",
			"Volver" };
	/**
	 * Reads the same in every language but still has six entries, so any valid language index
	 * works here as it does everywhere else.
	 */
	String[] ok = new String[] {
			"OK",
			"OK",
			"OK",
			"OK",
			"OK",
			"OK" };
	
	String[] cancel = new String[] {
			"Cancel",
			"Annuler",
			"Ende",
			"Cancella",
			"Cancelar",
			"Cancelar" };
	
	String[] modes = new String[] {
			"Modes",
			"Modes",
			"Modi",
			"Modalit\u00E0",
			"Modos",
			"Modos" };
	
	/**
	 * Each entry is one paragraph built from literals joined with +, which the compiler folds into
	 * a single constant string. Index i therefore holds the whole text for language i, with no
	 * line breaks in it. The escaped double quotes and the French guillemets are part of the
	 * displayed text. Unicode escapes become characters before compilation, so the source itself
	 * stays ASCII.
	 */
	String[] modesDescription = new String[] {

"There are two modes to choose from. Selecting \"Interactive Mode\" " +
"puts you in control and will activate the Metal Detector when " +
"you press Fire. Selecting \"Playback Mode\" (30 seconds or 1 minute) " +
"will activate the Metal Detector on a predefined time interval. With " +
"\"Playback Mode\" selected, when the power light turns red, place the " +
"mobile phone over a metallic object.",

"Vous pouvez choisir entre deux modes. Choisir le \u00AB Mode interactif \u00BB " +
"vous permet de prendre le contr\u00F4le et d activer Metal Detector en appuyant sur feu. " +
"Choisir le \u00AB Mode playback \u00BB (30 secondes ou 1 minute) active Metal Detector apr\u00E8s un " +
"temps d attente pr\u00E9d\u00E9fini. En \u00AB Mode playback \u00BB , quand le voyant de mise sous tension " +
"devient rouge, placez le t\u00E9l\u00E9phone portable sur un objet m\u00E9tallique.",

"Man kann unter zwei Modi w\u00E4hlen. Die Wahl des \"Interaktiven Modus\" \u00FCberl\u00E4sst Ihnen die " +
"Kontrolle; der Metalldetektor wird aktiviert, wenn Sie auf Feuern dr\u00FCcken. Die Wahl des " +
"\"Playback-Modus\" (30 Sekunden oder 1 Minute) wird den Metalldetektor gem\u00E4\u00DF einem " +
"vorgegebenen Zeitintervall aktivieren. Bei gew\u00E4hlten \"Playback-Modus\" leuchtet " +
"der Power Button rot auf; f\u00FChren Sie das Handy dann einfach \u00FCber ein Metallobjekt.",

"Ci sono due modalit\u00E0 tra cui scegliere. Selezionando \"Modalit\u00E0 interattiva\" potrai controllare e attivare il Metal Detector " +
"quando premi il tasto Azione. Selezionando la \"Modalit\u00E0 riproduzione\" (30 secondi o 1 minuto) attiverai il Metal Detector per un " +
"intervallo di tempo predefinito. Una volta selezionata la \"Modalit\u00E0 riproduzione\",  quando la luce di accensione diventa rossa, metti " +
"il cellulare sopra un oggetto metallico.",

"Voc\u00EA pode optar entre 2 modos diferentes. A sele\u00E7\u00E3o do \"Modo Interativo\" coloca voc\u00EA " +
"no controle e ativar\u00E1 o Detector de Metais quando voc\u00EA pressionar Disparar. A sele\u00E7\u00E3o do " +
"\"Modo Reprodu\u00E7\u00E3o\" (30 segundos ou 1 minuto) ativar\u00E1 o Detector de Metais em um intervalo de " +
"tempo pr\u00E9-definido. Com o \"Modo Reprodu\u00E7\u00E3o\" selecionado, coloque o telefone celular sobre um " +
"objeto met\u00E1lico quando a luz indicadora ficar vermelha.",

"Hay dos modos entre los cuales elegir. Seleccionar \"Modo Interactivo\" le dar\u00E1 el control y activar\u00E1 el detector de " +
"metales al oprimir Gatillar. Seleccione \"Modo de Reproducci\u00F3n\" (30 segundos o 1 minuto) esto activar\u00E1 al detector de metales " +
"durante un intervalo de tiempo predeterminado. Con el \"Modo de Reproducci\u00F3n\" seleccionado  cuando la luz de la energ\u00EDa el\u00E9ctrica " +
"se vuelve roja, coloque al tel\u00E9fono celular sobre un objeto met\u00E1lico." };
	
	String[] disclaimer = new String[] {
			"Disclaimer:",
			"Avertissement\u00A0:",
			"Impressum:",
			"Esclusione della responsabilit\u00E0:",
			"Ressalva:",
			"Renuncia de responsabilidades:" };
		
	/**
	 * The German entry ends with a colon and the Spanish one with a trailing space, and both count
	 * as characters wherever the text is measured or compared.
	 */
	String[] developedBy = new String[] {
			"Developed by Tinbell Games a division of Corvana Ltd.",
			"D\u00E9velopp\u00E9 par Tinbell Games, division de Corvana Ltd.",
			"Entwickelt von Tinbell Games, einem Unternehmen der Corvana Ltd.:",
			"Sviluppato da Tinbell Games, una divisione di Corvana Ltd.",
			"Desenvolvido por Tinbell Games, uma divis\u00E3o da Corvana Ltd.",
			"Desarrollado por Tinbell Games, una divisi\u00F3n de Corvana Ltd. " };

	String[] copyright = new String[] {
			"Copyright \u00A92009 Corvana Ltd.",
			"Copyright \u00A92009 Corvana Ltd.",
			"Copyright \u00A92009 Corvana Ltd.",
			"Copyright \u00A92009 Corvana Ltd.",
			"Copyright \u00A92009 Corvana Ltd.",
			"Copyright \u00A92009 Corvana Ltd." };
	
	String[] allRightsReserved = new String[] {
			"All Rights Reserved",
			"Tous droits r\u00E9serv\u00E9s",
			"Alle Rechte vorbehalten",
			"Tutti i diritti riservati",
			"Todos os direitos reservados",
			"Todos los derechos reservados" };
	
	String[] copyingProhibited = new String[] {
			"Any copying, modification, distribution or public display of this software without the written consent of Corvana Ltd. is strictly prohibited.",
			"Toute reproduction, modification, distribution ou diffusion publique de ce logiciel sans autorisation \u00E9crite de la part de Corvana Ltd. est strictement interdite.",
			"Jede Vervielf\u00E4ltigung, Modifizierung, Verbreitung oder \u00F6ffentliche Auff\u00FChrung dieser Software ohne schriftliche Genehmigung der Corvana Ltd. ist streng verboten.",
			"\u00C8 severamente proibita qualunque riproduzione, modifica, distribuzione o diffusione pubblica di questo software senza autorizzazione scritta di Corvana Ltd. ",
			"Toda e qualquer c\u00F3pia, modifica\u00E7\u00E3o, distribui\u00E7\u00E3o ou exibi\u00E7\u00E3o p\u00FAblica deste programa, sem o pr\u00E9vio consentimento por escrito da Corvana Ltd., \u00E9 estritamente proibida.",
			"Se encuentra estrictamente prohibido copiar, modificar, distribuir o exhibir en p\u00FAblico este software sin el consentimiento escrito de Corvana Ltd." };
	
	String[] noveltyNotice = new String[] {
			"Metal Detector is a novelty product.",
			"Metal Detector est un gadget.",
			"Der Metalldetektor ist ein Scherzartikel.",
			"Metal Detector \u00E8 una novit\u00E0",
			"O Detector de Metais \u00E9 um produto voltado para o entretenimento.",
			"Metal Detector es un producto novedoso." };
	
	String[] warrantyDisclaimer = new String[] {
			"This software is provided without warranty of any kind. Corvana Limited will not be liable for any consequential or incidental damages relating to your use of this software.",
			"Ce logiciel est fourni sans garantie d aucune sorte. Corvana Limited ne pourra \u00EAtre tenu pour responsable d aucun dommage accidentel ou cons\u00E9cutif  \u00E0 l utilisation de ce logiciel.",
			"Auf diese Software gibt es keinerlei Garantie. Corvana Limited \u00FCbernimmt keine Haftung f\u00FCr eventuelle  Folgesch\u00E4den oder Nebenwirkungen, die mit der Nutzung dieser Software in Verbindung stehen.",
			"Questo programma viene fornito senza alcuna garanzia. Corvana Limited non si assume alcuna responsabilit\u00E0 per danni conseguenti o incidentali  relativi all'uso di questo programma.",
			"Este programa \u00E9 fornecido sem nenhum tipo de garantia. A Corvana Limitada n\u00E3o se responsabiliza por nenhum dano consecutivo ou acidental relacionado ao uso deste programa.",
			"Este software se suministra sin garant\u00EDa de ning\u00FAn tipo. Corvana Limited no ser\u00E1 responsable por ning\u00FAn da\u00F1o consecuente o incidental que resulte o relacionado con el uso de este software." };
	
	/**
	 * Like website below, this repeats one value in every slot, so a lookup with any language
	 * index returns the same text.
	 */
	String[] companyName = new String[] {
			"Corvana",
			"Corvana",
			"Corvana",
			"Corvana",
			"Corvana",
			"Corvana" };

	String[] website = new String[] {
			"www.corvana.example",
			"www.corvana.example",
			"www.corvana.example",
			"www.corvana.example",
			"www.corvana.example",
			"www.corvana.example" };
	
	/**
	 * Each language's paragraph is three literals joined at compile time. Each literal that is
	 * followed by another must end with its own space, as in those ending "video, ", or the words
	 * on either side of the join run together.
	 */
	String[] companyDescription = new String[] {
			"Corvana Limited (ASX:CRV), an Australian publicly listed company, is a global mobile content and entertainment provider. " +
			"Corvana aggregates, develops and distributes a diverse range of mobile content and entertainment including music, games, video, " +
			"information services, graphics and applications.",
			"Corvana Limited (ASX CRV) est une soci\u00E9t\u00E9 australienne cot\u00E9e en bourse, sp\u00E9cialis\u00E9e dans les divertissements et la " +
			"fourniture de contenu mobile.  Corvana rassemble, d\u00E9veloppe et distribue une grande vari\u00E9t\u00E9 de contenu mobile et de divertissement " +
			"avec de la musique, des jeux, des vid\u00E9os, des services d information, des graphiques et d autres applications.",
			"Corvana Limited (ASX:CRV) ist eine b\u00F6rsennotierte australische Aktiengesellschaft und globaler Inhalts- und Unterhaltungsanbieter " +
			"f\u00FCr Mobiltelefonie. Corvana aggregiert, entwickelt und vertreibt ein breites Spektrum von Artikeln wie Musik, Spiele, Videos, " +
			"Informationsdienste, Bilder und Anwendungen.",
			"Corvana Limited (ASX:CRV), azienda australiana quotata in borsa, \u00E8 un fornitore mondiale di contenuti e intrattenimento per " +
			"cellulari. Corvana riunisce, sviluppa e distribuisce una vasta gamma di contenuti e intrattenimento per  cellulari che comprende " +
			"musica, giochi, video, servizi di informazione, grafica e applicazioni.",
			"Corvana Limited (ASX:CRV), uma empresa australiana de capital aberto, \u00E9 uma fornecedora mundial de conte\u00FAdo e entretenimento " +
			"para telefone celulares. A Corvana agrega, desenvolve e distribui um variada gama de conte\u00FAdo e entretenimento para telefones " +
			"celulares, incluindo m\u00FAsicas, jogos, v\u00EDdeos, servi\u00E7os de informa\u00E7\u00E3o, gr\u00E1ficos e aplicativos.",
			"Corvana Limited (ASX:CRV), una compa\u00F1\u00EDa australiana que cotiza en bolsa, es un proveedor de contenido y entretenimiento para " +
			"celulares a nivel mundial. Corvana acumula, desarrolla y distribuye una gama diversa de contenidos y entretenimientos para celulares " +
			"incluso m\u00FAsica, juegos, videos, servicios de informaci\u00F3n, gr\u00E1ficos y aplicaciones." };
	
	/**
	 * Pause text, read with the same language index as every other array.
	 */
	String[] gamePaused = new String[] {
			"Game paused",
			"Jeu en pause",
			"Spiel angehalten",
			"Gioco in pausa",
			"Jogo Pausado",
			"Juego en pausa" };
	
	/**
	 * Four languages use the plain word. The German and Spanish entries carry an accented letter,
	 * written as a Unicode escape.
	 */
	String[] menu = new String[] {
			"Menu",
			"Menu",
			"Men\u00FC",
			"Menu",
			"Menu",
			"Men\u00FA" };
}
