// Passes the texture coordinates on and places the vertex by the fixed matrices.
void main()
{
	gl_TexCoord[0] = gl_MultiTexCoord0;
	gl_Position = ftransform();
}
